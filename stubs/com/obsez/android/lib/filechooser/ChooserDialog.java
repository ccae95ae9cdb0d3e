// Stand-in for the file-chooser library (1.1.x builder calls): a dialog listing a folder's
// sub-folders and the files with the given endings; a folder opens, a file is chosen.
package com.obsez.android.lib.filechooser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChooserDialog {
    public interface Result {
        void onChoosePath(String path, File pathFile);
    }

    private Context context;
    private boolean dirOnly;
    private boolean allowHidden;
    private String[] suffixes = new String[0];
    private File folder;
    private int titleRes;
    private int okRes;
    private int cancelRes;
    private Result result;
    private AlertDialog dialog;
    private ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>();

    public ChooserDialog with(Context context) {
        this.context = context;
        return this;
    }

    public ChooserDialog withFilter(boolean dirOnly, boolean allowHidden, String... suffixes) {
        this.dirOnly = dirOnly;
        this.allowHidden = allowHidden;
        this.suffixes = suffixes;
        return this;
    }

    public ChooserDialog withStartFile(String path) {
        File file = path == null ? null : new File(path);
        folder = file != null && !file.isDirectory() ? file.getParentFile() : file;
        return this;
    }

    public ChooserDialog withResources(int titleRes, int okRes, int cancelRes) {
        this.titleRes = titleRes;
        this.okRes = okRes;
        this.cancelRes = cancelRes;
        return this;
    }

    public ChooserDialog withChosenListener(Result result) {
        this.result = result;
        return this;
    }

    public ChooserDialog build() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = entries.get(position);
                if (file.isDirectory()) {
                    folder = file;
                    fill();
                } else {
                    dialog.dismiss();
                    result.onChoosePath(file.getAbsolutePath(), file);
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(list).setNegativeButton(cancelRes, null);
        if (dirOnly) {
            builder.setPositiveButton(okRes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    result.onChoosePath(folder.getAbsolutePath(), folder);
                }
            });
        }
        dialog = builder.create();
        fill();
        return this;
    }

    public ChooserDialog show() {
        dialog.show();
        return this;
    }

    private boolean shown(File file) {
        if (!allowHidden && file.isHidden()) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        if (dirOnly) {
            return false;
        }
        for (String suffix : suffixes) {
            if (file.getName().toLowerCase().endsWith("." + suffix.toLowerCase())) {
                return true;
            }
        }
        return suffixes.length == 0;
    }

    private void fill() {
        entries.clear();
        adapter.clear();
        if (folder == null) {
            return;
        }
        if (folder.getParentFile() != null) {
            entries.add(folder.getParentFile());
            adapter.add("..");
        }
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (int pass = 0; pass < 2; pass++) {
                for (File file : files) {
                    if (file.isDirectory() == (pass == 0) && shown(file)) {
                        entries.add(file);
                        adapter.add(file.getName() + (file.isDirectory() ? "/" : ""));
                    }
                }
            }
        }
        dialog.setTitle(titleRes != 0 ? context.getString(titleRes) + "\n" + folder.getPath() : folder.getPath());
    }
}
