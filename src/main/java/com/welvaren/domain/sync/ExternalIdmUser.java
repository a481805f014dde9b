/*
 * Read-only view of an external user: source id, id, email, names, password and last-modified
 * time.
 */
package com.welvaren.domain.sync;

import java.util.Date;

public interface ExternalIdmUser {
	
	public String getOriginalSrcId();

    public String getId();
    
    public String getEmail();

    public String getFirstName();

    public String getLastName();

    public String getPassword();
    
    public Date getLastModifiedTimeStamp();

}
