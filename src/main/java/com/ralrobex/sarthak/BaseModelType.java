package com.ralrobex.sarthak;

/**
 * Empty base of BaseModel; it declares no members.
 */
public abstract class BaseModelType {
}
