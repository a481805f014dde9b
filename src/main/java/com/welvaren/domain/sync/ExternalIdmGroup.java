/*
 * Read-only view of an external group: its source id, name, last-modified time, member users and
 * nested child groups, which form a tree.
 */
package com.welvaren.domain.sync;

import java.util.Date;
import java.util.List;

public interface ExternalIdmGroup {

    public String getOriginalSrcId();
    
    public String getName();
    
    public Date getLastModifiedTimeStamp();

    public List<? extends ExternalIdmUser> getUsers();

    public List<? extends ExternalIdmGroup> getChildGroups();
}
