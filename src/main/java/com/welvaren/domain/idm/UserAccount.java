/*
 * Maps one USER_ACCOUNT row to a plain bean whose accessors only read and write fields, so nothing
 * in this class checks that the service id or owner id refer to anything, or keeps a pair of them
 * unique.
 */
package com.welvaren.domain.idm;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * An owner's account with an external service.
 */
@Entity
@Table(name = "USER_ACCOUNT")
public class UserAccount {

    /**
     * Left null on a new object; the persistence provider fills it through the named generator
     * class when the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "userAccountIdGenerator")
    @GenericGenerator(name = "userAccountIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    /**
     * Both references are plain columns rather than mapped relations, so loading an account loads
     * no owner.
     */
    @Column(name = "service_id")
    private String serviceId;

    @Column(name = "owner_id")
    private Long ownerId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }
}
