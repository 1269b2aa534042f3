package com.ralrobex.sarthak;

import androidx.fragment.app.Fragment;

/**
 * Calendar picker fragment; its name is used when the calendar style is missing.
 */
public class MaterialCalendarFragment extends Fragment {
}
