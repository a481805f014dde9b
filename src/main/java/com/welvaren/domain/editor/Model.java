/*
 * Persists a model row in the MODEL table, adding a thumbnail kept as raw bytes and a lazily
 * loaded list of share records to the fields inherited from AbstractModel.
 */
package com.welvaren.domain.editor;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "MODEL")
public class Model extends AbstractModel {

    @Column(name = "thumbnail")
    private byte[] thumbnail;

    @OneToMany(targetEntity = ModelShareInfo.class, mappedBy = "model", fetch = FetchType.LAZY)
    private List<ModelShareInfo> shares;

    public byte[] getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

}
