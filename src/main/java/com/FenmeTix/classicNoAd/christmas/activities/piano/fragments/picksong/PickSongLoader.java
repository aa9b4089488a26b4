/*
 * Loads a list of song paths off the main thread and installs it as a new PickSongListAdapter on a
 * RecyclerView, with a non-cancelable progress dialog shown during the load. When a path is given,
 * the list type decides the source: bundled asset folders, cached in AssetsFilesIndex, or files
 * under the app's private files directory. A null path reads the favourites set from
 * SharedPreferences instead. Favourites whose files are gone are collected in the background and
 * then removed from preferences in onPostExecute.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters.PickSongListAdapter;
import com.FenmeTix.globals.Global;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PickSongLoader extends AsyncTask<Void, Void, Void> {
    private String path;
    private PickSongListAdapter.ElementListener callback;
    private PickSongListAdapter adapter;
    private RecyclerView mSongsList;
    private ArrayList<String> filesList;
    private ArrayList<String> pathToDelete;
    private Context ctx;
    private ProgressDialog progressDialog;
    private ListType type;
    private ImageButton button;

    /**
     * Returns the adapter passed in until onPostExecute runs, and after that the one built from
     * the loaded list.
     */
    public PickSongListAdapter getAdapter() {
        return adapter;
    }

    public PickSongLoader(Context activity, String path, PickSongListAdapter.ElementListener callback,
                          PickSongListAdapter adapter, RecyclerView songsList, ListType type, ImageButton backButton) {
        this.ctx = activity;
        this.path = path;
        this.mSongsList = songsList;
        this.callback = callback;
        this.adapter = adapter;
        this.type = type;
        this.button = backButton;

        filesList = new ArrayList<>();
        pathToDelete = new ArrayList<>();
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground; the user cannot dismiss this dialog, so
        // only the dismiss in onPostExecute closes it.
        progressDialog = new ProgressDialog(ctx, R.style.ThemeProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (path != null) {
            addDirectoriesItemsToList();
        } else {
            filesList = getFavouriteList();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Built here rather than in the background, because setAdapter must run on the UI thread.
        adapter = new PickSongListAdapter(ctx, callback, filesList, type);
        mSongsList.setAdapter(adapter);

        // pathToDelete was filled by getFavouriteList in the background; the preference writes
        // happen here, with one apply for each stale entry.
        if (pathToDelete.size() != 0) {
            for (String s : pathToDelete) {
                removeFromFavouriteList(s);
            }
        }

        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }

        progressDialog.dismiss();
    }

    private void addDirectoriesItemsToList() {
        try {
            if (type == ListType.LEVEL_MODE || type == ListType.EXAMPLE) {
                // Each asset folder is listed once and then served from the cache. Entries are
                // prefixed with the folder, so folder levels containing asset a yields levels/a.
                if (AssetsFilesIndex.containsList(path)) {
                    filesList.addAll(AssetsFilesIndex.getList(path));
                } else {
                    String[] filesAssets = ctx.getAssets().list(path);
                    for (String s : filesAssets) {
                        filesList.add(path + File.separator + s);
                    }
                    AssetsFilesIndex.putList(path, filesList);
                }
            } else {
                // These paths are absolute, unlike the relative asset paths above.
                File fileExternal = new File(ctx.getFilesDir().getPath() + File.separator + path);
                File[] files = fileExternal.listFiles();
                for (File f : files) {
                    filesList.add(f.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, so the adapter gets whatever entries were added before
            // it.
            e.printStackTrace();
        }
    }

    public ArrayList<String> getFavouriteList() {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("favourites", Context.MODE_PRIVATE);
        Set<String> set = sharedPreferences.getStringSet("favourites", null);
        // If no favourites were ever saved, this returns null, and that null becomes filesList and
        // is passed to the adapter.
        if (set == null) return null;
        ArrayList<String> temp = new ArrayList<>();
        for (String path : set) {
            // A song outside the modes root whose file no longer exists is removed from the favourite list.
            if (path.contains(Global.MODES_SONGS_ROOT) || new File(path).exists()) {
                temp.add(path);
            } else {
                pathToDelete.add(path);
            }
        }
        return temp;
    }

    /**
     * Here it is called only with paths read from the stored set, so that set exists when this
     * runs; the size key is kept equal to the set's new size.
     */
    public void removeFromFavouriteList(String path) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("favourites", Context.MODE_PRIVATE);
        // Copy the stored set; the instance returned by getStringSet must not be modified.
        Set<String> set = new HashSet<>(sharedPreferences.getStringSet("favourites", null));
        set.remove(path);
        sharedPreferences.edit().putStringSet("favourites", set).putInt("size", set.size()).apply();
    }
}
