/*
 * Mutable bean implementing ExternalIdmGroup, with a setter for each property so a loader can fill
 * it field by field. Lists are stored and returned as the same references that were passed in,
 * with no copying or null checks, so the caller and this object share one list instance.
 */
package com.welvaren.domain.sync;

import java.util.Date;
import java.util.List;

public class ExternalIdmGroupImpl implements ExternalIdmGroup {
	
	protected String name;
	protected String originalSrcId;
    protected Date lastModifiedTimeStamp;
	/**
	 * The wildcard types accept lists of any ExternalIdmUser or ExternalIdmGroup subtype, but
	 * elements cannot be added through these fields.
	 */
	protected List<? extends ExternalIdmUser> users;
    protected List<? extends ExternalIdmGroup> childGroups;
    
    public String getOriginalSrcId() {
		return originalSrcId;
	}
    
    public void setOriginalSrcId(String originalSrcId) {
		this.originalSrcId = originalSrcId;
	}
	
    public String getName() {
		return name;
	}
    
    public void setName(String name) {
		this.name = name;
	}
    
    public Date getLastModifiedTimeStamp() {
    	return lastModifiedTimeStamp;
    }
    
    public void setLastModifiedTimeStamp(Date lastModifiedTimeStamp) {
    	this.lastModifiedTimeStamp = lastModifiedTimeStamp;
    }
    
	public List<? extends ExternalIdmUser> getUsers() {
		return users;
	}
    
	public void setUsers(List<? extends ExternalIdmUser> users) {
		this.users = users;
	}
	
	public List<? extends ExternalIdmGroup> getChildGroups() {
		return childGroups;
	}
	
	public void setChildGroups(List<? extends ExternalIdmGroup> childGroups) {
		this.childGroups = childGroups;
	}
    
}
