/*
 * Maps DOCUMENT_TEMPLATE rows that hold a template name scoped by a tenant id. Its accessors only
 * read and write fields.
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
 * A tenant's document template.
 */
@Entity
@Table(name = "DOCUMENT_TEMPLATE")
public class DocumentTemplate {

    /**
     * Null on a new object until the named generator class supplies it at persist time.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "documentTemplateIdGenerator")
    @GenericGenerator(name = "documentTemplateIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * This is a plain column, not a relation, and the table mapping declares no unique constraint.
     * Nothing in this class stops two templates of one tenant from sharing a name.
     */
    @Column(name = "tenant_id")
    private Long tenantId;

    @Column(name = "name")
    private String name;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
