/*
 * Maps RUNTIME_DOCUMENT_TEMPLATE rows that carry only an id and a tenant id. Unlike
 * DocumentTemplate, it maps no name column.
 */
package com.welvaren.domain.runtime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * A tenant's deployed document template.
 */
@Entity
@Table(name = "RUNTIME_DOCUMENT_TEMPLATE")
public class RuntimeDocumentTemplate {

    /**
     * Filled at persist time by the named generator class.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "runtimeDocumentTemplateIdGenerator")
    @GenericGenerator(name = "runtimeDocumentTemplateIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * This is a plain numeric column, so scoping by tenant depends on each query filtering on it.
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
