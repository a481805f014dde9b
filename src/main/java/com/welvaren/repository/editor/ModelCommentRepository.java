/*
 * Spring Data repository for model comments, with one paged read and one bulk delete, both
 * selected by model id.
 */
package com.welvaren.repository.editor;

import com.welvaren.domain.editor.ModelComment;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface ModelCommentRepository extends JpaRepository<ModelComment, Long> {

    /**
     * The left join fetch loads each comment's user in the same query, so comments without a user
     * are still returned; the Pageable limits which rows come back.
     */
    @Query("from ModelComment comment left join fetch comment.user where comment.model.id = :modelId")
    List<ModelComment> findByModelIdIncludeUser(@Param("modelId") Long modelId, Pageable pageable);

    /**
     * Bulk JPQL delete that needs an active transaction and does not update entities already
     * loaded in the persistence context.
     */
    @Modifying
    @Query("delete from ModelComment comment where comment.model.id = :modelId")
    void deleteInBatchByModelId(@Param("modelId") Long modelId);

}
