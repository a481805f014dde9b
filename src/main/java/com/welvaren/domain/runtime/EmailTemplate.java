/*
 * Maps EMAIL_TEMPLATE rows that each hold a named template for one tenant id, plus an optional
 * string linking it to a system template.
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
 * A tenant's email template; a system template id marks a system template.
 */
@Entity
@Table(name = "EMAIL_TEMPLATE")
public class EmailTemplate {

    /**
     * Null until persist, when the named generator class supplies it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "emailTemplateIdGenerator")
    @GenericGenerator(name = "emailTemplateIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * This is a plain numeric column with no relation, so the tenant is never loaded with the
     * template.
     */
    @Column(name = "tenant_id")
    private Long tenantId;

    @Column(name = "name")
    private String name;

    /**
     * This is a nullable string, and the class performs no lookup on it. A value that matches no
     * system template is stored as it is.
     */
    @Column(name = "system_template_id")
    private String systemTemplateId;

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

    public String getSystemTemplateId() {
        return systemTemplateId;
    }

    public void setSystemTemplateId(String systemTemplateId) {
        this.systemTemplateId = systemTemplateId;
    }
}
