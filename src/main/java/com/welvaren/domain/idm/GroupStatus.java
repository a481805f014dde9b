package com.welvaren.domain.idm;

/**
 * The status for a group
 */
public enum GroupStatus {

    /**
     * Group states, stored by name.
     */
    ACTIVE, INACTIVE;

}
