/*
 * Records that a user has marked a stencil set as a favorite, linking one user to one set. Unlike
 * the comment entity, both many-to-one links use JPA's default eager fetch, so loading a favorite
 * also loads its user and its stencil set. The share info is read through those same two join
 * columns and fetched in the same SQL join, so one query returns a favorite together with the
 * share record for that user and that set.
 */
package com.welvaren.domain.editor;

import com.welvaren.domain.idm.User;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(name = "STENCIL_SET_USER_FAVORITE")
public class StencilSetFavorite {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "stencilSetFavoriteIdGenerator")
    @GenericGenerator(name = "stencilSetFavoriteIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Optional, so a row may have a null user_id.
     */
    @ManyToOne(optional = true)
    @JoinColumn(name = "user_id")
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    private User user;

    @ManyToOne
    @JoinColumn(name = "stencil_set_id")
    @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
    private StencilSet stencilSet;

    /**
     * Read-only link found by matching both stencil_set_id and user_id to a share row; it is null
     * when the set is not shared with this user, so no foreign key ties the two.
     */
    @OneToOne(fetch = FetchType.LAZY)
    @JoinColumns(foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT), value = {
        @JoinColumn(name = "stencil_set_id", insertable = false, updatable = false, referencedColumnName = "stencil_set_id"),
        @JoinColumn(name = "user_id", insertable = false, updatable = false, referencedColumnName = "user_id")
    })
    @Fetch(FetchMode.JOIN)
    private StencilSetShareInfo shareInfo;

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

    public void setUser(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    /**
     * Both join columns behind this link are read-only, so a value set here lives in memory only
     * and does not change what is written to the row.
     */
    public void setShareInfo(StencilSetShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public StencilSetShareInfo getShareInfo() {
        return shareInfo;
    }

}
