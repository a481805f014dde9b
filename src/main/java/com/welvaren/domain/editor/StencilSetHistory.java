/*
 * Stores a past snapshot of a stencil set in its own table, reusing the fields of
 * AbstractStencilSet and adding a separately generated id.
 */
package com.welvaren.domain.editor;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "STENCIL_SET_HISTORY")
public class StencilSetHistory extends AbstractStencilSet {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "stencilSetHistoryIdGenerator")
    @GenericGenerator(name = "stencilSetHistoryIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    protected Long id;

    /**
     * Id of the stencil set this snapshot came from, kept as a bare column rather than an
     * association, so many history rows can point to one set.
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
