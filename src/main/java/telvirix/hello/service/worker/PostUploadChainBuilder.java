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

import u3.p_2;
import u3.v_2;
import u3.x_2;

/**
 * Builds the ordered chain of requests for one pending post. Every request carries the post's
 * internal id, its rank and "category_post".
 */
public final class PostUploadChainBuilder {

    public static final PostUploadChainBuilder INSTANCE = new PostUploadChainBuilder();

    private PostUploadChainBuilder() {
    }

    /**
     * Only PHOTO and VIDEO yield a builder. GIF and any other type throw.
     */
    private p_2.a_2 createMediaUploadBuilder(String path, MediaType type) {
        switch (type) {
            case PHOTO:
                return ImageUploadWorker.Companion.createRequest(path);
            case VIDEO:
                return VideoUploadWorker.Companion.createRequest(path);
            case GIF:
                throw new IllegalArgumentException("No need to process GIF");
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Ranks start at 1. For a video with a result path followed by a photo: queue check 1, video
     * process 2, video upload 3, photo upload 4, create 5, polling 6.
     */
    public v_2 buildUploadChain(Context context, PendingPostModel pendingPostModel) {
        List<p_2> workRequests = new ArrayList<>();

        // Each request is tagged with the post id and its position in the chain
        p_2 postUploadRequest = UploadQueueCheckWorker.Companion.getInstance()
                .a(pendingPostModel.getInternalId()).a(String.valueOf(1)).a("category_post").b();
        workRequests.add(postUploadRequest);
        int rank = 2;

        List<PendingModel.Media> mediaList = new ArrayList<>();
        // Entries that are not PendingModel.Media are dropped.
        for (Object media : pendingPostModel.getMedia()) {
            if (media instanceof PendingModel.Media) {
                mediaList.add((PendingModel.Media) media);
            }
        }
        // GIFs get no request, so createMediaUploadBuilder never receives GIF from here.
        List<PendingModel.Media> nonGifMediaList = new ArrayList<>();
        for (PendingModel.Media pendingMedia : mediaList) {
            if (pendingMedia.getType() != MediaType.GIF) {
                nonGifMediaList.add(pendingMedia);
            }
        }
        for (PendingModel.Media pendingMedia : nonGifMediaList) {
            Pair overlayAndResultFilePaths = TuplesKt.to(pendingMedia.getOverlayFilePath(), pendingMedia.getResultFilePath());
            String overlayFilePath = (String) overlayAndResultFilePaths.a();
            String resultFilePath = (String) overlayAndResultFilePaths.b();

            if (pendingMedia.getType() == MediaType.VIDEO && resultFilePath != null) {
                p_2 videoProcessRequest = VideoProcessWorker.Companion
                        .createRequest(pendingMedia.getFilePath(), overlayFilePath, resultFilePath)
                        .a(pendingPostModel.getInternalId()).a(String.valueOf(rank)).a("category_post").b();
                workRequests.add(videoProcessRequest);
                rank++;
            }

            // The result file is uploaded only when both the overlay and result paths are set.
            // Otherwise the original file is uploaded.
            String realFilePath = overlayFilePath == null || resultFilePath == null ? pendingMedia.getFilePath() : resultFilePath;
            p_2 mediaUploadRequest = createMediaUploadBuilder(realFilePath, pendingMedia.getType())
                    .a(pendingPostModel.getInternalId()).a(String.valueOf(rank)).a("category_post").b();
            workRequests.add(mediaUploadRequest);
            rank++;
        }

        p_2 postCreateRequest = PostCreateWorker.Companion.createRequest(pendingPostModel.getThreadId())
                .a(pendingPostModel.getInternalId()).a(String.valueOf(rank)).a("category_post").b();
        workRequests.add(postCreateRequest);
        rank++;

        p_2 postPollingRequest = PostPollingWorker.Companion.getInstance()
                .a(pendingPostModel.getInternalId()).a(String.valueOf(rank)).a("category_post").b();
        workRequests.add(postPollingRequest);

        // Skip the workers that already succeeded in an earlier run
        List<p_2> requestsToRun = workRequests.subList(pendingPostModel.getSucceedWorkersCount(), workRequests.size());
        v_2 continuation = x_2.i(context).b(requestsToRun.get(0));
        // Each remaining request is appended after the previous one, keeping list order.
        for (int i = 1; i < requestsToRun.size(); i++) {
            continuation = continuation.c(requestsToRun.get(i));
        }
        return continuation;
    }
}
