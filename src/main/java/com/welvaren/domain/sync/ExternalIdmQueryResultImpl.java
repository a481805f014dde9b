/*
 * Mutable holder for the users and groups of an external query. It can be built empty and filled
 * through setters, or filled in one step through the two-argument constructor.
 */
package com.welvaren.domain.sync;

import java.util.List;

public class ExternalIdmQueryResultImpl implements ExternalIdmQueryResult {

	protected List<? extends ExternalIdmUser> users;
    protected List<? extends ExternalIdmGroup> groups;

    /**
     * Leaves both lists null until the setters are called.
     */
    public ExternalIdmQueryResultImpl() {

    }

    /**
     * Keeps the given lists as they are, without copying them.
     */
    public ExternalIdmQueryResultImpl(List<? extends ExternalIdmUser> users, List<? extends ExternalIdmGroup> groups) {
        this.users = users;
        this.groups = groups;
    }

    @Override
    public List<? extends ExternalIdmUser> getUsers() {
        return users;
    }

    public void setUsers(List<? extends ExternalIdmUser> users) {
        this.users = users;
    }

    @Override
    public List<? extends ExternalIdmGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<? extends ExternalIdmGroup> groups) {
        this.groups = groups;
    }
}
