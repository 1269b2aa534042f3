/*
 * Abstract base that adds nothing to BaseModelType, for subclasses to extend.
 */
package com.ralrobex.sarthak;

public abstract class BaseModel extends BaseModelType {
}
