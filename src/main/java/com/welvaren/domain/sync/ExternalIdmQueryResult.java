/*
 * Result of an external query: the groups and users it returned.
 */
package com.welvaren.domain.sync;

import java.util.List;

public interface ExternalIdmQueryResult {

    public List<? extends ExternalIdmGroup> getGroups();

    public List<? extends ExternalIdmUser> getUsers();

}
