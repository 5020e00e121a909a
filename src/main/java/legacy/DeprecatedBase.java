package legacy;

import compat.CompatBase;

/**
 * Adds nothing to CompatBase; every member comes from the superclass.
 */
@Deprecated
public class DeprecatedBase extends CompatBase {
}
