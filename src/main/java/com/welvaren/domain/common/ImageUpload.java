/*
 * Maps the IMAGE_UPLOAD table to an entity that holds nothing but its generated key.
 */
package com.welvaren.domain.common;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

/**
 * An uploaded image, known by its generated id.
 */
@Entity
@Table(name = "IMAGE_UPLOAD")
public class ImageUpload {

    /**
     * Taken from the IMAGE_UPLOAD row of the shared ID_GENERATOR table when the entity is first
     * persisted; until then it is null unless set by hand.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "imageUploadIdGenerator")
    @GenericGenerator(name = "imageUploadIdGenerator", strategy = "com.welvaren.database.IdGenerator")
    @Column(name = "id")
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
