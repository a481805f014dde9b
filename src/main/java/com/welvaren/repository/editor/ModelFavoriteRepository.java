/*
 * Spring Data repository for favorites linking users to models.
 */
package com.welvaren.repository.editor;

import com.welvaren.domain.editor.ModelFavorite;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ModelFavoriteRepository extends JpaRepository<ModelFavorite, Long> {

	/**
	 * Derived query; returns null when no favorite exists for that model and user pair.
	 */
	ModelFavorite findByModelIdAndUserId(Long modelId, Long userId);
	
	@Modifying
	@Query("delete from ModelFavorite fav where fav.model.id = :modelId")
	void deleteInBatchByModelId(@Param("modelId") Long modelId);	

	/**
	 * Derived delete that returns the number of favorites removed for that user.
	 */
	public Long deleteByUserId(Long userId);
	
	/**
	 * Removes the favorites on models whose creator has the given id, following the path
	 * model.createdBy.id.
	 */
	public Long deleteByModelCreatedById(Long userId);
}
