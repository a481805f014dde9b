/*
 * Maps RUNTIME_SCRIPT_FILE rows that carry a tenant id, a numeric script type and a version, all
 * as nullable wrappers. The version is an ordinary column, not a JPA version field, so the
 * provider never increments or checks it on update.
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
 * A deployed script file; a null tenant id marks a tenant-less one.
 */
@Entity
@Table(name = "RUNTIME_SCRIPT_FILE")
public class RuntimeScriptFile {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "runtimeScriptFileIdGenerator")
    @GenericGenerator(name = "runtimeScriptFileIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * The Long wrapper lets null be stored and read back as null, not as zero.
     */
    @Column(name = "tenant_id")
    private Long tenantId;

    /**
     * Kept as a raw Integer, and the class defines no meaning for any of its values.
     */
    @Column(name = "script_type")
    private Integer scriptType;

    @Column(name = "version")
    private Long version;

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

    public Integer getScriptType() {
        return scriptType;
    }

    public void setScriptType(Integer scriptType) {
        this.scriptType = scriptType;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
