/*
 * Maps TENANT_CONFIG_PROPERTY rows, each naming one property key for a tenant and soft-deleted by
 * timestamp rather than removed.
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
 * One configuration property of a tenant.
 */
@Entity
@Table(name = "TENANT_CONFIG_PROPERTY")
public class TenantConfigProperty {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "tenantConfigPropertyIdGenerator")
    @GenericGenerator(name = "tenantConfigPropertyIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * A bare tenant id with no relation or foreign key mapped to TENANT.
     */
    @Column(name = "tenant_id")
    private Long tenantId;

    /**
     * No unique constraint on tenant and key is mapped, so after a soft delete a new row with the
     * same key can sit beside the old one.
     */
    @Column(name = "property_key")
    private String propertyKey;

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

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }

    public Date getDeleted() {
        return deleted;
    }

    /**
     * A date hides the row only from queries that test this column; setting null brings it back.
     */
    public void setDeleted(Date deleted) {
        this.deleted = deleted;
    }
}
