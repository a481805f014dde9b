/*
 * Maps MSMT_TENANT_CONFIG rows, each holding a tenant id under a generated key.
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
 * MSMT configuration of one tenant.
 */
@Entity
@Table(name = "MSMT_TENANT_CONFIG")
public class MsMtTenantConfig {

    /**
     * Counted in the MSMT_TENANT_CONFIG row of ID_GENERATOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "msMtTenantConfigIdGenerator")
    @GenericGenerator(name = "msMtTenantConfigIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * A bare number, not a relation: no foreign key to TENANT and no join, and the mapping does
     * not stop two rows naming one tenant.
     */
    @Column(name = "tenant_id")
    private Long tenantId;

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
}
