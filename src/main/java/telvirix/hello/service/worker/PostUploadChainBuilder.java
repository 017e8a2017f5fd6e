/*
 * Builds the WorkManager chain that uploads one pending post: a queue check comes first, then for
 * each non-GIF media item an optional video processing step and an upload step, then post
 * creation, then polling. Each request gets three tags: the post's internal id, its 1-based rank
 * in the chain, and "category_post". Requests that an earlier run already finished, counted by the
 * post's succeeded-workers count, are dropped from the front of the chain. The remaining requests
 * are chained in order, so each one starts only after the previous one has succeeded.
 */
package telvirix.hello.service.worker;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;

import telvirix.hello.core.model.post.MediaType;
import telvirix.hello.core.model.post.PendingModel;
import telvirix.hello.core.model.post.PendingPostModel;

import java.util.ArrayList;
import java.util.List;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;

public final class PostUploadChainBuilder {

    public static final PostUploadChainBuilder INSTANCE = new PostUploadChainBuilder();

    private PostUploadChainBuilder() {
    }

    /**
     * Maps a media type to the matching upload request builder. Callers must pass only PHOTO or
     * VIDEO, because GIF throws; buildUploadChain filters GIFs out before it calls this.
     */
    private OneTimeWorkRequest.Builder createMediaUploadBuilder(String path, MediaType type) {
        switch (type) {
            case PHOTO:
                return ImageUploadWorker.Companion.createRequest(path);
            case VIDEO:
                return VideoUploadWorker.Factory.buildRequest(path);
            case GIF:
                throw new IllegalArgumentException("No need to process GIF");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The returned continuation is not enqueued here, so the caller must enqueue it for any work
     * to run.
     */
    public WorkContinuation buildUploadChain(Context context, PendingPostModel pendingPostModel) {
        List<OneTimeWorkRequest> workRequests = new ArrayList<>();

        // Each request is tagged with the post id and its position in the chain
        OneTimeWorkRequest postUploadRequest = UploadQueueCheckWorker.Companion.getInstance()
                .addTag(pendingPostModel.getInternalId()).addTag(String.valueOf(1)).addTag("category_post").build();
        workRequests.add(postUploadRequest);
        // Rank of the next request. The queue check always takes rank 1.
        int rank = 2;

        // Only elements that are PendingModel.Media are kept, and any other kind of element in the
        // post's media is ignored.
        List<PendingModel.Media> mediaList = new ArrayList<>();
        for (Object media : pendingPostModel.getMedia()) {
            if (media instanceof PendingModel.Media) {
                mediaList.add((PendingModel.Media) media);
            }
        }
        // GIFs get no processing or upload request at all, so they add no ranks to the chain.
        List<PendingModel.Media> nonGifMediaList = new ArrayList<>();
        for (PendingModel.Media pendingMedia : mediaList) {
            if (pendingMedia.getType() != MediaType.GIF) {
                nonGifMediaList.add(pendingMedia);
            }
        }
        for (PendingModel.Media pendingMedia : nonGifMediaList) {
            Pair overlayAndResultFilePaths = TuplesKt.to(pendingMedia.getOverlayFilePath(), pendingMedia.getResultFilePath());
            String overlayFilePath = (String) overlayAndResultFilePaths.component1();
            String resultFilePath = (String) overlayAndResultFilePaths.component2();

            // Only a video that has a result file gets a processing step before its upload. For
            // example, a post with such a video and then a photo gets these ranks: queue check 1,
            // video processing 2, video upload 3, photo upload 4, post creation 5, polling 6.
            if (pendingMedia.getType() == MediaType.VIDEO && resultFilePath != null) {
                OneTimeWorkRequest videoProcessRequest = VideoProcessWorker.Companion
                        .createRequest(pendingMedia.getFilePath(), overlayFilePath, resultFilePath)
                        .addTag(pendingPostModel.getInternalId()).addTag(String.valueOf(rank)).addTag("category_post").build();
                workRequests.add(videoProcessRequest);
                rank++;
            }

            // The result file (the editor's photo, the processed video) is uploaded when there is
            // one, with or without an overlay. Otherwise the original file is uploaded.
            String realFilePath = resultFilePath == null ? pendingMedia.getFilePath() : resultFilePath;
            OneTimeWorkRequest mediaUploadRequest = createMediaUploadBuilder(realFilePath, pendingMedia.getType())
                    .addTag(pendingPostModel.getInternalId()).addTag(String.valueOf(rank)).addTag("category_post").build();
            workRequests.add(mediaUploadRequest);
            rank++;
        }

        // Post creation runs after every media upload and uses the post's thread id.
        OneTimeWorkRequest postCreateRequest = PostCreateWorker.Companion.createRequest(pendingPostModel.getThreadId())
                .addTag(pendingPostModel.getInternalId()).addTag(String.valueOf(rank)).addTag("category_post").build();
        workRequests.add(postCreateRequest);
        rank++;

        OneTimeWorkRequest postPollingRequest = PostPollingWorker.Companion.getInstance()
                .addTag(pendingPostModel.getInternalId()).addTag(String.valueOf(rank)).addTag("category_post").build();
        workRequests.add(postPollingRequest);

        // Skip the workers that already succeeded in an earlier run
        List<OneTimeWorkRequest> requestsToRun = workRequests.subList(pendingPostModel.getSucceedWorkersCount(), workRequests.size());
        // Because each request's rank equals its list index plus one, a succeeded count of 2
        // resumes the chain at the request tagged with rank 3.
        WorkContinuation continuation = WorkManager.getInstance(context).beginWith(requestsToRun.get(0));
        for (int i = 1; i < requestsToRun.size(); i++) {
            continuation = continuation.then(requestsToRun.get(i));
        }
        return continuation;
    }
}
