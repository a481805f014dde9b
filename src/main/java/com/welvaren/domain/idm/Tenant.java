/*
 * Maps TENANT rows to a name and a numeric MSMT id under a generated key; the other tenant-scoped
 * entities hold this key as a bare tenant_id.
 */
package com.welvaren.domain.idm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A tenant, optionally linked to an MSMT tenant by its id there.
 */
@Entity
@Table(name = "TENANT")
public class Tenant {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "tenantIdGenerator")
    @GenericGenerator(name = "tenantIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * No unique constraint is mapped on the name.
     */
    @Column(name = "name")
    private String name;

    /**
     * A plain number stored as given; null when the tenant has no MSMT counterpart, and no entity
     * is joined through it.
     */
    @Column(name = "msmt_tenant_id")
    private Long msmtTenantId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getMsmtTenantId() {
        return msmtTenantId;
    }

    public void setMsmtTenantId(Long msmtTenantId) {
        this.msmtTenantId = msmtTenantId;
    }
}
