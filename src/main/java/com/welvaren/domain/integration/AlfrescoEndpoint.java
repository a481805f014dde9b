/*
 * Maps per-tenant endpoint rows that are marked rather than removed on deletion. The entity
 * declares no filter on the deleted column, so any read that wants only live endpoints must test
 * that column itself. All four fields are nullable wrappers or references, and their accessors
 * only read and write them.
 */
package com.welvaren.domain.integration;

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
 * A tenant's content repository endpoint, with an optional secret.
 */
@Entity
@Table(name = "ALFRESCO_ENDPOINT")
public class AlfrescoEndpoint {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "alfrescoEndpointIdGenerator")
    @GenericGenerator(name = "alfrescoEndpointIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * This is a plain numeric column, not a relation, so the tenant is neither loaded nor checked
     * along with the endpoint.
     */
    @Column(name = "tenant_id")
    private Long tenantId;

    /**
     * Soft-delete mark: null while the row is live, the deletion time once deleted.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "deleted")
    private Date deleted;

    /**
     * Stored and returned exactly as given to setSecret, because the entity applies no conversion
     * on the way in or out.
     */
    @Column(name = "secret")
    private String secret;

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

    public void setDeleted(Date deleted) {
        this.deleted = deleted;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
