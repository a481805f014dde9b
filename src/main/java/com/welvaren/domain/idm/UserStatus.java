package com.welvaren.domain.idm;

/**
 * The status for an user
 */
public enum UserStatus {

    /**
     * User lifecycle states; DELETED is a status value, so the row remains.
     */
    PENDING, INACTIVE, ACTIVE, DELETED;

}
