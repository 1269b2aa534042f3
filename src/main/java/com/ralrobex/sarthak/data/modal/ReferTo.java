package com.ralrobex.sarthak.data.modal;

/**
 * One entry of a ReferToResponse result list.
 */
public class ReferTo {
}
