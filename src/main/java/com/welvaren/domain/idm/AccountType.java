package com.welvaren.domain.idm;

/**
 * The account types possible for users
 */
public enum AccountType {

    /**
     * Account kinds; stored or compared by name.
     */
    TRIAL, ENTERPRISE

}
