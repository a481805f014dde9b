/*
 * Maps ENDPOINT_BASIC_AUTH rows holding a tenant id and a soft-delete timestamp, keyed from
 * ID_GENERATOR.
 */
package com.welvaren.domain.idm;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * Basic authentication settings for a tenant's endpoints.
 */
@Entity
@Table(name = "ENDPOINT_BASIC_AUTH")
public class EndpointBasicAuth {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "endpointBasicAuthIdGenerator")
    @GenericGenerator(name = "endpointBasicAuthIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Stored as a bare number with no join to TENANT; nothing in the mapping limits a tenant to
     * one row.
     */
    @Column(name = "tenant_id")
    private Long tenantId;

    /**
     * Soft-delete mark: null while the row is live, the deletion time once deleted.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "deleted")
    private Date deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Date getDeleted() {
        return deleted;
    }

    /**
     * Null keeps or restores the row as live; a date marks it deleted, and reads must check this
     * column since no filter is mapped.
     */
    public void setDeleted(Date deleted) {
        this.deleted = deleted;
    }
}
