/*
 * Maps USER_FILTER rows that scope a filter to a user id, a type string and an app id, with a
 * position and a flag. The class keeps neither of these consistent across rows. Setting recent on
 * one filter leaves the others unchanged, and index values may repeat or leave gaps.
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
 * A user's filter for a type and app; index orders the filters, recent marks the last used.
 */
@Entity
@Table(name = "USER_FILTER")
public class UserFilter {

    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "userFilterIdGenerator")
    @GenericGenerator(name = "userFilterIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    @Column(name = "user_id")
    private Long userId;

    @Column(name = "type")
    private String type;

    @Column(name = "app_id")
    private Long appId;

    /**
     * The field is named index but maps to the filter_index column. JPQL queries use index, while
     * native SQL must use filter_index.
     */
    @Column(name = "filter_index")
    private Integer index;

    /**
     * A Boolean wrapper, so it can hold null as well as true or false.
     */
    @Column(name = "recent")
    private Boolean recent;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Boolean getRecent() {
        return recent;
    }

    public void setRecent(Boolean recent) {
        this.recent = recent;
    }
}
