/*
 * Maps IDM_GROUP rows into a tree of groups. The parent is stored as a number in parentGroupId and
 * read through the lazy parent view; members and capabilities are lazy many-to-many lists kept in
 * the USER_GROUP and GROUP_CAPABILITY join tables, which this side writes.
 */
package com.welvaren.domain.idm;

import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * A group of users: type 0 is a system group, type 1 a functional one; a null tenantId makes it
 * global.
 */
@Entity
@Table(name = "IDM_GROUP")
public class Group {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "groupIdGenerator")
    @GenericGenerator(name = "groupIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    @Column(name = "name")
    private String name;

    /**
     * An id from outside this database; nothing here requires it to be unique or set.
     */
    @Column(name = "external_id")
    private String externalId;

    @Column(name = "tenant_id")
    private Long tenantId;

    /**
     * Any Integer is accepted; values other than 0 and 1 are not rejected here.
     */
    @Column(name = "type")
    private Integer type;

    /**
     * TIMESTAMP, and set only by callers; no listener here updates it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "last_update")
    private Date lastUpdate;

    /**
     * The only writable copy of parent_group_id: setParentGroupId is what moves a group, and null
     * makes it top-level.
     */
    @Column(name = "parent_group_id")
    private Long parentGroupId;

    /**
     * Read-only view of parent_group_id; the value is set only through parentGroupId. No foreign
     * key ties it to the parent, so deleting the top-level groups keeps their sub-groups.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_group_id", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    private Group parent;

    /**
     * Lazy; unlike parent this link is insertable and updatable, so setManagerGroup writes
     * manager_group_id, and the default foreign key applies.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "manager_group_id")
    private Group managerGroup;

    /**
     * The members, through the same USER_GROUP rows that UserGroup maps.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "USER_GROUP", joinColumns = @JoinColumn(name = "group_id"), inverseJoinColumns = @JoinColumn(name = "user_id"))
    private List<User> users;

    /**
     * Owning side of GROUP_CAPABILITY: replacing or editing this list rewrites the group's rows
     * there at flush.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "GROUP_CAPABILITY", joinColumns = @JoinColumn(name = "group_id"), inverseJoinColumns = @JoinColumn(name = "capability_id"))
    private List<GroupCapability> capabilities;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Long getParentGroupId() {
        return parentGroupId;
    }

    public void setParentGroupId(Long parentGroupId) {
        this.parentGroupId = parentGroupId;
    }

    public Group getParent() {
        return parent;
    }

    /**
     * Changes only the loaded object; the column is not written from it, so set the parent id too,
     * or the new parent is lost on reload.
     */
    public void setParent(Group parent) {
        this.parent = parent;
    }

    public Group getManagerGroup() {
        return managerGroup;
    }

    public void setManagerGroup(Group managerGroup) {
        this.managerGroup = managerGroup;
    }

    /**
     * Null on a new Group until setUsers is called, since the list is not initialised; loaded
     * groups get a lazy collection instead.
     */
    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public List<GroupCapability> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(List<GroupCapability> capabilities) {
        this.capabilities = capabilities;
    }
}
