/*
 * JPA entity, cached by Hibernate in non-strict read-write mode, that records one rendition job
 * for a content item: the content it belongs to, the rendition type, where the output is stored,
 * its status, and when it was queued, started processing and was created. Plain getters and
 * setters expose every column, and nothing here moves the status or timestamps forward, so callers
 * must set them as the job progresses.
 */
package com.welvaren.domain.runtime;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "CONTENT_RENDITION")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class ContentRendition {

	/**
	 * Ids come from the custom generator class com.welvaren.database.IdGenerator, which the
	 * generator name links to.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "contentRenditionGenerator")
	@GenericGenerator(name = "contentRenditionGenerator", strategy = "com.welvaren.database.IdGenerator")
	@Column(name = "id")
	private Long id;

	@Column(name = "content_id")
	private Long contentId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "queued")
	private Date queued;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "processing_started")
	private Date processingStarted;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "created")
	private Date created;

	/**
	 * Stored as the enum ordinal, so the order of ContentRenditionStatus constants fixes the
	 * stored numbers; for example QUEUED is 0 and PROCESSING is 1, and reordering or inserting
	 * constants changes what existing rows mean.
	 */
	@Column(name = "status")
	@Enumerated(EnumType.ORDINAL)
	private ContentRenditionStatus status;

	/**
	 * Validated to at most 255 characters.
	 */
	@Length(max = 255)
	@Column(name = "rendition_type")
	private String renditionType;

	/**
	 * The Java name differs from the column, which is store_id, and it is also capped at 255
	 * characters.
	 */
	@Length(max = 255)
	@Column(name = "store_id")
	private String contentStoreId;


	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getContentId() {
		return contentId;
	}

	public void setContentId(Long contentId) {
		this.contentId = contentId;
	}

	public Date getQueued() {
		return queued;
	}

	public void setQueued(Date queued) {
		this.queued = queued;
	}

	public Date getProcessingStarted() {
		return processingStarted;
	}

	public void setProcessingStarted(Date processingStarted) {
		this.processingStarted = processingStarted;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public ContentRenditionStatus getStatus() {
		return status;
	}

	public void setStatus(ContentRenditionStatus status) {
		this.status = status;
	}

	public String getRenditionType() {
		return renditionType;
	}

	public void setRenditionType(String renditionType) {
		this.renditionType = renditionType;
	}

	public String getContentStoreId() {
		return contentStoreId;
	}

	public void setContentStoreId(String contentStoreId) {
		this.contentStoreId = contentStoreId;
	}
}
