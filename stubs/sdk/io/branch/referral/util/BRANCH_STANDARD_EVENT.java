/*
 * STAND-IN for the Branch attribution SDK (an ad-attribution service, not rebuilt): the standard events used.
 */
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    COMPLETE_REGISTRATION
}
