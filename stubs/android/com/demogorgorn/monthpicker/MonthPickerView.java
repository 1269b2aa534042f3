// Stand-in for the month picker library's picker view (com.demogorgorn.monthpicker), which no
// registry serves. MonthAdapter only holds a reference of this type.
package com.demogorgorn.monthpicker;

public class MonthPickerView {
}
