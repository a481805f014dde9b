/*
 * Maps STENCIL_SET_SHARE_INFO rows, each recording which stencil set was shared, with whom, by
 * whom and when. Every link here is an eager many-to-one, so loading one share also loads its set
 * and the users and group it names.
 */
package com.welvaren.domain.editor;

import com.welvaren.domain.idm.Group;
import com.welvaren.domain.idm.User;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * Share of a stencil set with a user, a group or a pending email, made by the sharedBy user.
 * Serializable because StencilSetFavorite joins it on its stencil_set_id and user_id columns.
 */
@Entity
@Table(name = "STENCIL_SET_SHARE_INFO")
public class StencilSetShareInfo implements Serializable {

    /**
     * Fixed so the serialized form keeps one version across recompiles; change it only to make old
     * serialized shares unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Counted in its own STENCIL_SET_SHARE_INFO row of ID_GENERATOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "stencilSetShareInfoIdGenerator")
    @GenericGenerator(name = "stencilSetShareInfoIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    @ManyToOne
    @JoinColumn(name = "stencil_set_id")
    private StencilSet stencilSet;

    /**
     * The mapping does not require exactly one of user, group and email to be set; each one left
     * null is stored as a null column.
     */
    @ManyToOne
    @JoinColumn(name = "user_id")
    private User user;

    @ManyToOne
    @JoinColumn(name = "group_id")
    private Group group;

    /**
     * A plain string; this mapping does not match it against any user.
     */
    @Column(name = "email")
    private String email;

    @ManyToOne
    @JoinColumn(name = "shared_by")
    private User sharedBy;

    /**
     * TIMESTAMP keeps the time of day as well as the date; callers set it, since no default is
     * mapped.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "share_date")
    private Date shareDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public StencilSet getStencilSet() {
        return stencilSet;
    }

    public void setStencilSet(StencilSet stencilSet) {
        this.stencilSet = stencilSet;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public User getSharedBy() {
        return sharedBy;
    }

    public void setSharedBy(User sharedBy) {
        this.sharedBy = sharedBy;
    }

    public Date getShareDate() {
        return shareDate;
    }

    public void setShareDate(Date shareDate) {
        this.shareDate = shareDate;
    }
}
