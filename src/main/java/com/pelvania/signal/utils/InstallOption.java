/*
 * Declares four constants, AUTO, EXTERNAL, INTERNAL and ERROR, with no fields or behavior.
 */
package com.pelvania.signal.utils;

public enum InstallOption {
        AUTO, EXTERNAL, INTERNAL, ERROR
    }
