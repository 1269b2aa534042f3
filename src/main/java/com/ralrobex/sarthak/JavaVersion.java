/*
 * Derives the running Java major version once, at class load, from the java.version system
 * property, defaulting to 6 when no number can be read.
 */
package com.ralrobex.sarthak;

public abstract class JavaVersion {
    public static final int majorVersion;

    static {
        String versionString = System.getProperty("java.version");
        int numVersion = -1;
        try {
            String[] versionComponents = versionString.split("[._]");
            numVersion = Integer.parseInt(versionComponents[0]);
            // Legacy strings such as 1.8.0_292 split into 1, 8, 0 and 292, so the second part is
            // used, giving 8; 11.0.2 gives 11.
            if (numVersion == 1 && versionComponents.length > 1) {
                numVersion = Integer.parseInt(versionComponents[1]);
            }
        } catch (NumberFormatException ignored) {
            numVersion = -1;
        }
        if (numVersion == -1) {
            // Fallback for strings like 17-ea, whose first part is not numeric: only the leading
            // digits, here 17, are parsed.
            try {
                StringBuilder buf = new StringBuilder();
                for (int i = 0; i < versionString.length(); i++) {
                    char ch = versionString.charAt(i);
                    if (Character.isDigit(ch)) {
                        buf.append(ch);
                    } else {
                        break;
                    }
                }
                numVersion = Integer.parseInt(buf.toString());
            } catch (NumberFormatException ignored) {
            }
        }
        if (numVersion == -1) {
            numVersion = 6;
        }
        majorVersion = numVersion;
    }
}
