/*
 * Persists a typed link between two groups, keyed by the pair of group ids. The embedded
 * GroupRelationPK holds both ids and owns the columns. The two Group associations map the same
 * columns read-only, so a relation is created or changed by setting the key, and the associations
 * only read the groups the key points to.
 */
package com.welvaren.domain.idm;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Table(name = "GROUP_RELATION")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class GroupRelation implements Serializable {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private GroupRelationPK groupRelationPK;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "group_id", insertable = false, updatable = false)
    private Group group;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "related_group_id", insertable = false, updatable = false)
    private Group relatedGroup;

    /**
     * The kind of relation, as free text; the entity checks it against no set of allowed values.
     */
    @Column(name = "type")
    private String type;

    public GroupRelationPK getGroupRelationPK() {
        return groupRelationPK;
    }

    public void setGroupRelationPK(GroupRelationPK groupRelationPK) {
        this.groupRelationPK = groupRelationPK;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Embeddable
    public static class GroupRelationPK implements Serializable {

        @Column(name = "group_id")
        private Long groupId;

        @Column(name = "related_group_id")
        private Long relatedGroupId;

        public GroupRelationPK() {
        }

        public GroupRelationPK(Long groupId, Long relatedGroupId) {
            this.groupId = groupId;
            this.relatedGroupId = relatedGroupId;
        }

        public Long getGroupId() {
            return groupId;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public Long getRelatedGroupId() {
            return relatedGroupId;
        }

        public void setRelatedGroupId(Long relatedGroupId) {
            this.relatedGroupId = relatedGroupId;
        }

        /**
         * Two keys are equal when they hold the same group id and the same related group id, so
         * order matters: (1, 2) differs from (2, 1).
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof GroupRelationPK)) {
                return false;
            }

            GroupRelationPK other = (GroupRelationPK) obj;
            return other.getGroupId().equals(groupId) && other.getRelatedGroupId().equals(relatedGroupId);
        }

        /**
         * Hashes the decimal text of the sum of the two ids: ids 3 and 5 give the sum 8, hashed as
         * "8".hashCode(). Pairs with equal sums, such as (3, 5) and (5, 3), share a hash, and keys
         * that are equal always share one.
         */
        @Override
        public int hashCode() {
            return ("" + (groupId + relatedGroupId)).hashCode();
        }

    }

}
