/*
 * Maps a user key to a tenant id, one pairing per row. Both columns are non-null, so a mapping
 * cannot be saved without a key and a tenant.
 */
package com.welvaren.domain.idm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "MSMT_USER_TENANT")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class MsmtUserToTenantMapping implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Ids come from the IdGenerator named here through a table strategy and are assigned when the
     * row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "msmtUserToTenantMappingIdGenerator")
    @GenericGenerator(name = "msmtUserToTenantMappingIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    protected Long id;

    /**
     * A free string, not a link to User; the mapping puts no unique rule on it.
     */
    @Column(name = "user_key", nullable = false)
    protected String userKey;

    /**
     * Required. A bare tenant id rather than an association, so no tenant object is loaded with
     * the mapping.
     */
    @Column(name = "tenant_id", nullable = false)
    protected Long tenantId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

}
