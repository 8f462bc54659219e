package com.bralalix.programmingvideos;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b;
import androidx.recyclerview.widget.c;
import androidx.recyclerview.widget.c0;
import androidx.recyclerview.widget.n;

import com.google.android.exoplayer2.offline.o;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lists the tracked downloads and rediffs them every second while the screen is running, so only
 * changed rows are redrawn.
 */
public class DownloadActivity extends AppCompatActivity {

    // Variables
    public DownloadAdapter adapter;
    public List<o> videos;
    public Handler handler;
    public Runnable refreshTask;  // Runnable for auto-refresh

    // UI Elements
    public RecyclerView recyclerView;

    /**
     * The title view is looked up on the dialog, which finds it only after setContentView, so
     * these steps must stay in this order.
     */
    public void showVideoInfo(o videoInfo) {
        String title = FormatUtils.getVideoDetails(videoInfo.a.j).title;
        View bottomSheetView = this.getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 0);

        bottomSheetDialog.setContentView(bottomSheetView);

        ((TextView)bottomSheetDialog.findViewById(R.id.tv_video_title)).setText(title);

        bottomSheetDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        // Initialize views
        recyclerView = findViewById(R.id.recycler_view_downloaded_video);

        // Setup RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Disable change animation for smooth updates
        ((c0) recyclerView.getItemAnimator()).g = false;

        // Load initial data
        videos = new ArrayList<>();
        AdaptiveExoplayer exoplayer = AdaptiveExoplayer.getInstance();
        // The download manager is initialised before downloadTracker is dereferenced directly
        // below. Row order follows the map's iteration order.
        exoplayer.initDownloadManager();
        for (Map.Entry<Uri, o> pair : exoplayer.downloadTracker.downloads.entrySet()) {
            Uri mediaItem = pair.getKey();
            o download = pair.getValue();
            videos.add(download);
            Log.e("Path", pair.getValue().toString());
        }

        // Set the adapter
        adapter = new DownloadAdapter(this, this);
        recyclerView.setAdapter(adapter);

        // The adapter keeps this same list object, and the refresh task later clears and refills
        // it in place.
        adapter.downloadList = videos;

        // Initialize Handler and Runnable for auto-refresh
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                ArrayList<o> newVideos = new ArrayList<>();

                // Fetch the current download list
                AdaptiveExoplayer exoplayer = AdaptiveExoplayer.getInstance();
                exoplayer.initDownloadManager();
                for (Map.Entry<Uri, o> pair : exoplayer.downloadTracker.downloads.entrySet()) {
                    Uri mediaItem = pair.getKey();
                    o download = pair.getValue();
                    newVideos.add(download);
                }

                // Create DiffUtil callback
                VideoDiffCallback diffCallback = new VideoDiffCallback(newVideos, adapter.downloadList);

                // Compute the diff between the old and the new list
                List<o> oldList = diffCallback.oldList;
                int oldListSize;
                if (oldList != null) {
                    oldListSize = oldList.size();
                } else {
                    oldListSize = 0;
                }
                List<o> newList = diffCallback.newList;
                int newListSize;
                if (newList != null) {
                    newListSize = newList.size();
                } else {
                    newListSize = 0;
                }
                ArrayList<n.f> snakes = new ArrayList<>();
                ArrayList<n.e> ranges = new ArrayList<>();
                ranges.add(new n.e(0, oldListSize, 0, newListSize));
                // The arrays are indexed as max + k, with k between -max and max-1, so a size of 2
                // * max fits every diagonal. For old 3 and new 5: max = 2 + 8 = 10, the length is
                // 20, and the centre is at 10.
                int max = Math.abs(oldListSize - newListSize) + (oldListSize + newListSize);
                int arraySize = max * 2;
                int[] forward = new int[arraySize];
                int[] backward = new int[arraySize];
                ArrayList<n.e> recycledRanges = new ArrayList<>();
                // Ranges are handled as a stack. Each range with items on both sides splits into a
                // left and a right part around its middle snake. A range with an empty side yields
                // no snake, and its object is kept for reuse.
                while (!ranges.isEmpty()) {
                    n.e range = ranges.remove(ranges.size() - 1);
                    int oldStart = range.a;
                    int oldEnd = range.b;
                    int newStart = range.c;
                    int newEnd = range.d;
                    int oldRangeSize = oldEnd - oldStart;
                    int newRangeSize = newEnd - newStart;
                    n.f snake;
                    midPoint: {
                        if (oldRangeSize >= 1 && newRangeSize >= 1) {
                            int delta = oldRangeSize - newRangeSize;
                            // This is half the largest edit count, rounded up. For sides 3 and 5
                            // it is (3 + 5 + 1) / 2 = 4.
                            int halfSize = (oldRangeSize + newRangeSize + 1) / 2;
                            int fillStart = max - halfSize - 1;
                            int fillEnd = max + halfSize + 1;
                            // Only the window this range can touch is reset. Backward entries sit
                            // shifted by delta and start at oldRangeSize, the far end of the
                            // range.
                            Arrays.fill(forward, fillStart, fillEnd, 0);
                            Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldRangeSize);
                            int checkInForward;
                            // When delta is odd, the paths can only meet during a forward pass;
                            // when it is even, they can only meet during a backward pass. This
                            // flag picks the pass that tests for overlap.
                            if (delta % 2 != 0) {
                                checkInForward = 1;
                            } else {
                                checkInForward = 0;
                            }
                            for (int d = 0; d <= halfSize; d++) {
                                int minK = -d;
                                // Forward pass
                                for (int k = minK; k <= d; k += 2) {
                                    int x;
                                    boolean removal;
                                    // At the edge diagonals only one neighbour exists. Elsewhere
                                    // the step comes from the neighbour that has reached further.
                                    if (k != minK) {
                                        if (k != d) {
                                            int index = max + k;
                                            if (forward[index - 1] < forward[index + 1]) {
                                                x = forward[max + k + 1];
                                                removal = false;
                                            } else {
                                                x = forward[max + k - 1] + 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = forward[max + k - 1] + 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = forward[max + k + 1];
                                        removal = false;
                                    }
                                    int y = x - k;
                                    // The path follows the diagonal while the items at both
                                    // offsets compare equal.
                                    for (; x < oldRangeSize && y < newRangeSize && diffCallback.b(oldStart + x, newStart + y); x++, y++) {}
                                    int position = max + k;
                                    forward[position] = x;
                                    if (checkInForward != 0 && k >= delta - d + 1 && k <= delta + d - 1 && forward[position] >= backward[position]) {
                                        snake = new n.f();
                                        snake.b = (snake.a = backward[position]) - k;
                                        snake.c = forward[position] - backward[position];
                                        snake.d = removal;
                                        snake.e = false;
                                        break midPoint;
                                    }
                                }
                                // Backward pass
                                for (int k = minK; k <= d; k += 2) {
                                    int backwardK = k + delta;
                                    int x;
                                    boolean removal;
                                    // This mirrors the forward pass on diagonals shifted by delta,
                                    // stepping toward the start of the range.
                                    if (backwardK != d + delta) {
                                        if (backwardK != minK + delta) {
                                            int index = max + backwardK;
                                            if (backward[index - 1] < backward[index + 1]) {
                                                x = backward[max + backwardK - 1];
                                                removal = false;
                                            } else {
                                                x = backward[max + backwardK + 1] - 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = backward[max + backwardK + 1] - 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = backward[max + backwardK - 1];
                                        removal = false;
                                    }
                                    int y = x - backwardK;
                                    for (; x > 0 && y > 0 && diffCallback.b(oldStart + x - 1, newStart + y - 1); x--, y--) {}
                                    int position = max + backwardK;
                                    backward[position] = x;
                                    if (checkInForward == 0 && backwardK >= minK && backwardK <= d && forward[position] >= backward[position]) {
                                        snake = new n.f();
                                        snake.b = (snake.a = backward[position]) - backwardK;
                                        snake.c = forward[position] - backward[position];
                                        snake.d = removal;
                                        snake.e = true;
                                        break midPoint;
                                    }
                                }
                            }
                            // Unreachable when both paths explore a consistent range. The only
                            // cause named here is the lists changing during the calculation.
                            throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                        }
                        // No snake results when either side of the range is empty.
                        snake = null;
                    }
                    if (snake != null) {
                        // A zero-length snake is not recorded but still splits the range.
                        if (snake.c > 0) {
                            snakes.add(snake);
                        }
                        // Snake positions are range-relative until here and become absolute list
                        // positions.
                        snake.a += range.a;
                        snake.b += range.c;
                        n.e left;
                        if (recycledRanges.isEmpty()) {
                            left = new n.e();
                        } else {
                            left = recycledRanges.remove(recycledRanges.size() - 1);
                        }
                        left.a = range.a;
                        left.c = range.c;
                        // The one edit step beside the snake is excluded from the left part when
                        // it precedes the snake (forward pass). When it follows the snake
                        // (backward pass), the right part starts one past it instead.
                        if (snake.e) {
                            left.b = snake.a;
                            left.d = snake.b;
                        } else if (snake.d) {
                            left.b = snake.a - 1;
                            left.d = snake.b;
                        } else {
                            left.b = snake.a;
                            left.d = snake.b - 1;
                        }
                        ranges.add(left);
                        if (snake.e) {
                            if (snake.d) {
                                int snakeX = snake.a;
                                int snakeSize = snake.c;
                                range.a = snakeX + snakeSize + 1;
                                range.c = snake.b + snakeSize;
                            } else {
                                int snakeX = snake.a;
                                int snakeSize = snake.c;
                                range.a = snakeX + snakeSize;
                                range.c = snake.b + snakeSize + 1;
                            }
                        } else {
                            int snakeX = snake.a;
                            int snakeSize = snake.c;
                            range.a = snakeX + snakeSize;
                            range.c = snake.b + snakeSize;
                        }
                        ranges.add(range);
                    } else {
                        recycledRanges.add(range);
                    }
                }
                Collections.sort(snakes, n.a);
                n.c diffResult = new n.c(diffCallback, snakes, forward, backward, true);

                // Animate changes in the adapter
                DownloadAdapter downloadAdapter = adapter;
                b arrayRecyclerListUpdateCallback = new b(downloadAdapter);
                c batchingUpdateCallback;
                if ((Object) arrayRecyclerListUpdateCallback instanceof c) {
                    batchingUpdateCallback = (c) (Object) arrayRecyclerListUpdateCallback;
                } else {
                    batchingUpdateCallback = new c(arrayRecyclerListUpdateCallback);
                }
                ArrayList<n.d> outMovedItems = new ArrayList<>();
                int oldSize = diffResult.e;
                int newSize = diffResult.f;
                int[] oldItemStatuses = diffResult.b;
                int[] newItemStatuses = diffResult.c;
                // Snakes are handled from last to first, so the positions before the current point
                // still match the old list while updates go out.
                for (int i = diffResult.a.size() - 1; i >= 0; i--) {
                    n.f item = diffResult.a.get(i);
                    int xCount = item.c;
                    int x = item.a + xCount;
                    int y = item.b + xCount;
                    // Handle deletions
                    if (x < oldSize) {
                        int count = oldSize - x;
                        if (!diffResult.g) {
                            batchingUpdateCallback.a(x, count);
                        } else {
                            count--;
                            for (; count >= 0; count--) {
                                int position = x + count;
                                // The low five bits hold a status and the bits above them (>> 5)
                                // hold the position on the other side. Status 0 removes the item,
                                // 16 queues a pending entry, 4 and 8 move the item, and only 4
                                // also reports a content change.
                                int status = oldItemStatuses[position] & 31;
                                if (status != 0) {
                                    if (status != 4 && status != 8) {
                                        if (status != 16) {
                                            throw new IllegalStateException("unknown flag for pos " + position + " "
                                                    + Long.toBinaryString(status));
                                        }
                                        outMovedItems.add(new n.d(position, position, true));
                                    } else {
                                        int newPosition = oldItemStatuses[position] >> 5;
                                        n.d update = n.c.b(outMovedItems, newPosition, false);
                                        batchingUpdateCallback.b(position, update.b - 1);
                                        if (status == 4) {
                                            batchingUpdateCallback.d(update.b - 1, 1, diffResult.d.c(position, newPosition));
                                        }
                                    }
                                } else {
                                    batchingUpdateCallback.a(position, 1);
                                    // One removal shifts every queued entry down by one.
                                    Iterator<n.d> iterator = outMovedItems.iterator();
                                    while (iterator.hasNext()) {
                                        iterator.next().b--;
                                    }
                                }
                            }
                        }
                    }

                    // Handle insertions
                    if (y < newSize) {
                        int count = newSize - y;
                        if (!diffResult.g) {
                            // Insertions are placed at x, the old-list position, because
                            // everything after it has already been dispatched.
                            batchingUpdateCallback.c(x, count);
                        } else {
                            while (--count >= 0) {
                                int position = y + count;
                                int status = newItemStatuses[position] & 31;
                                if (status != 0) {
                                    if (status != 4 && status != 8) {
                                        if (status != 16) {
                                            throw new IllegalStateException("unknown flag for pos " + position + " "
                                                    + Long.toBinaryString(status));
                                        }
                                        outMovedItems.add(new n.d(position, x, false));
                                        continue;
                                    }
                                    int oldPosition = newItemStatuses[position] >> 5;
                                    batchingUpdateCallback.b(n.c.b(outMovedItems, oldPosition, true).b, x);
                                    if (status == 4) {
                                        batchingUpdateCallback.d(x, 1, diffResult.d.c(oldPosition, position));
                                    }
                                    continue;
                                }
                                batchingUpdateCallback.c(x, 1);
                                // One insertion shifts every queued entry up by one.
                                Iterator<n.d> iterator = outMovedItems.iterator();
                                while (iterator.hasNext()) {
                                    iterator.next().b++;
                                }
                            }
                        }
                    }

                    // Handle changed items inside the snake
                    xCount--;
                    for (; xCount >= 0; xCount--) {
                        int position = item.a + xCount;
                        if ((oldItemStatuses[position] & 31) == 2) {
                            batchingUpdateCallback.d(position, 1, diffResult.d.c(position, item.b + xCount));
                        }
                    }
                    // The window closes at this snake's start for the next, earlier snake.
                    oldSize = item.a;
                    newSize = item.b;
                }
                // Called once after all snakes, to flush the update callback.
                batchingUpdateCallback.e();

                // Clear the current list and update with new data
                adapter.downloadList.clear();
                adapter.downloadList.addAll(newVideos);

                // Re-schedule the next refresh
                handler.postDelayed(this, 1000);
            }
        };
        handler.post(refreshTask);
    }

        @Override
        public void onStop() {
            super.onStop();
            // Stop the auto-refresh when the activity is stopped
            handler.removeCallbacks(refreshTask);
        }
}
