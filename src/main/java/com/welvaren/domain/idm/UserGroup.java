/*
 * Stores group membership as rows whose whole identity is the embedded key, with no other columns.
 * A caller builds a UserGroupPK from a user id and a group id and sets it before saving.
 * Value-based equality on the key lets two key objects holding the same pair stand for one row.
 */
package com.welvaren.domain.idm;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Membership of a user in a group, keyed by the pair of ids; Group.users reads the same rows.
 */
@Entity
@Table(name = "USER_GROUP")
public class UserGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Must be set before saving, since no generator fills an embedded id.
     */
    @EmbeddedId
    private UserGroupPK userGroupPK;

    public UserGroupPK getUserGroupPK() {
        return userGroupPK;
    }

    public void setUserGroupPK(UserGroupPK userGroupPK) {
        this.userGroupPK = userGroupPK;
    }

    /**
     * Composite key of user id and group id, so a user is a member of a group once.
     */
    @Embeddable
    public static class UserGroupPK implements Serializable {

        private static final long serialVersionUID = 1L;

        @Column(name = "user_id")
        private Long userId;

        @Column(name = "group_id")
        private Long groupId;

        /**
         * The persistence provider needs this no-argument constructor to create keys when it loads
         * rows.
         */
        public UserGroupPK() {
        }

        public UserGroupPK(Long userId, Long groupId) {
            this.userId = userId;
            this.groupId = groupId;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public Long getGroupId() {
            return groupId;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        /**
         * Compares both ids with Objects.equals, so two null ids also match. For example, (5, 7)
         * equals another (5, 7) but not (7, 5).
         */
        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof UserGroupPK)) {
                return false;
            }
            UserGroupPK other = (UserGroupPK) obj;
            return Objects.equals(userId, other.userId) && Objects.equals(groupId, other.groupId);
        }

        /**
         * Built from the same two fields as equals, so equal keys always hash alike in the
         * provider's maps.
         */
        @Override
        public int hashCode() {
            return Objects.hash(userId, groupId);
        }
    }
}
