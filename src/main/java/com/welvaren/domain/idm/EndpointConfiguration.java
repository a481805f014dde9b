/*
 * Maps ENDPOINT_CONFIGURATION rows: a named configuration belonging to a tenant, soft-deleted by
 * timestamp.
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
 * A tenant's endpoint configuration.
 */
@Entity
@Table(name = "ENDPOINT_CONFIGURATION")
public class EndpointConfiguration {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "endpointConfigurationIdGenerator")
    @GenericGenerator(name = "endpointConfigurationIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * No unique constraint is mapped, so two configurations of one tenant may share a name,
     * including a live and a deleted one.
     */
    @Column(name = "name")
    private String name;

    /**
     * A bare id column; no relation to TENANT is mapped, so the tenant must be looked up
     * separately.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
     * Write a timestamp instead of deleting the row; queries see deleted rows unless they filter
     * on this column.
     */
    public void setDeleted(Date deleted) {
        this.deleted = deleted;
    }
}
