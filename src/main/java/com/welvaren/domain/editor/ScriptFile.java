/*
 * Persists a script file row in SCRIPT_FILE, cached with non-strict read-write caching, that keeps
 * its own generated id and the id of its stencil set while its other fields come from
 * AbstractScriptFile.
 */
package com.welvaren.domain.editor;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "SCRIPT_FILE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ScriptFile extends AbstractScriptFile {

    /**
     * Ids come from the IdGenerator class named here through a table-based generation strategy and
     * are assigned when the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "scriptFileGenerator")
    @GenericGenerator(name = "scriptFileGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    protected Long id;

    /**
     * A bare id column, not a mapped association, so loading a script file never loads its stencil
     * set.
     */
    @Column(name = "stencil_set_id")
    protected Long stencilSetId;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Long getStencilSetId() {
        return stencilSetId;
    }

    public void setStencilSetId(Long stencilSetId) {
        this.stencilSetId = stencilSetId;
    }

}
