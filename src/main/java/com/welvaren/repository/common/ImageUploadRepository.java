/*
 * Spring Data repository giving the standard CRUD and paging methods for ImageUpload entities
 * keyed by Long.
 */
package com.welvaren.repository.common;

import com.welvaren.domain.common.ImageUpload;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ImageUploadRepository extends JpaRepository<ImageUpload, Long> {

}
