/*
 * The home screen requests permissions and may show a rating dialog. It then fills a two-column
 * grid from entries in the bundled main.plist and routes taps onward. Tapping a grid item or the
 * single image first copies a raw video resource into the FileUtils storage directory as the
 * resource field name plus ".mp4". The resource is chosen by its position among R.raw's declared
 * fields. The screen then opens VideoEditorActivity with the chosen index and finishes. The add
 * button opens CameraActivity instead. count and rawName are shared between the click handlers and
 * the copy helpers.
 */
package com.sydalin.video;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.longevitysoft.android.xml.plist.PListXMLHandler;
import com.longevitysoft.android.xml.plist.PListXMLParser;
import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.sydalin.video.Adaper.MainAdaper;
import com.sydalin.video.Bean.MainBean;
import com.sydalin.video.Dialog.EvaluationGuide1Dialog;
import com.sydalin.video.helper.RequestPermission;
import com.sydalin.video.utils.FileUtils;
import com.sydalin.video.utils.RoundImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    public int count = 0;
    private RecyclerView mMainRec;
    private FileUtils mFileUtils;
    private String rawName;
    private static final String SEPARATOR = File.separator;
    private RoundImageView mImageOne;
    private ArrayList<MainBean> mainBeans;
    private MainAdaper mainAdaper;
    public int index = 0;

    private RelativeLayout mBtnAdd;

    private TextView mMainText1;
    private TextView mMainText2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why this
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        RequestPermission mrequestPermission = new RequestPermission();
        mrequestPermission.RequestPermission(this);
        setContentView(R.layout.activity_main);

        mImageOne = findViewById(R.id.imageOne);

        mBtnAdd = findViewById(R.id.btnAdd);
        mMainText1 = findViewById(R.id.mainText1);
        mMainText2 = findViewById(R.id.mainText2);

        mMainRec = findViewById(R.id.mainRec);
        initView();
    }

    private void initView() {

        SharedPreferences sp = getSharedPreferences("Dialog", Activity.MODE_PRIVATE);
        // An absent entry reads as 1, so the dialog appears on a first run. It is shown while the
        // stored value stays below 2 and index is below 1.
        int ints = sp.getInt("Dialog", 1);

        Log.w("qx", "接收评价次数" + ints);

        if (ints < 2 && index < 1) {
            new EvaluationGuide1Dialog.Builder(MainActivity.this)
                    .heightdp(290)
                    .widthdp(300)
                    .cancelTouchout(false)
                    .build()
                    .show();

        }


        // Two columns laid out vertically; item heights may differ per column.
        mMainRec.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        PListXMLHandler handler = new PListXMLHandler();
        PListXMLParser parser = new PListXMLParser();
        parser.setHandler(handler);
        try {
            // The plist root must be an array of dicts, each with a string "imageName". A
            // different shape makes the casts throw ClassCastException, which this catch does not
            // handle.
            parser.parse(getAssets().open("main.plist"));
            PList list = ((PListXMLHandler) parser.getHandler()).getPlist();
            Array array = (Array) list.getRootElement();
            mainBeans = new ArrayList<>();

            for (int i = 0; i < array.size(); i++) {

                Dict pListObject = (Dict) array.get(i);

                Log.i("qx", "pListObject" + pListObject);

                com.longevitysoft.android.xml.plist.domain.String string = (com.longevitysoft.android.xml.plist.domain.String) pListObject.getConfigMap().get("imageName");
                MainBean mainBean1 = new MainBean();
                mainBean1.setImageName(string.getValue());
                // Beans keep plist order, so a grid position matches the array index of its entry.
                mainBeans.add(mainBean1);

            }

        } catch (IOException e) {
            // An IOException is only logged, and whatever was parsed before it is kept.
            e.printStackTrace();
        }
        mainAdaper = new MainAdaper(this, mainBeans);
        mMainRec.setAdapter(mainAdaper);

        mainAdaper.setOnItemClickListener(new MainAdaper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // count is set before initCopy runs, because initCopy reads count rather than its
                // parameter.
                count = postion;
                initCopy(postion);
                Log.i("qx", "postion" + postion);
                // The editor receives the same position through the "index" extra.
                startActivity(new Intent(MainActivity.this, VideoEditorActivity.class).putExtra("index", count));
                finish();
            }
        });


        Typeface typeface = Typeface.createFromAsset(getAssets(), "GROBOLD.ttf");
        mMainText1.setTypeface(typeface);
        mMainText2.setTypeface(typeface);

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CameraActivity.class));
                finish();
            }
        });


        mImageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 makes initCopyOne read fields[2], since this passes -1 and the code adds 3.
                initCopyOne(-1);
                startActivity(new Intent(MainActivity.this, VideoEditorActivity.class).putExtra("index", -1));
                finish();
            }
        });
    }


    /**
     * Offsets the index by 3 into R.raw's declared fields, reads that field's static int as the
     * resource id, and copies the resource out. For example, i = 0 would use fields[3]. Any
     * failure, such as an out-of-range index, is caught and logged, so the editor still opens.
     */
    private void initCopyOne(int i) {

        Class<R.raw> rawClass = R.raw.class;
        Field[] fields = rawClass.getDeclaredFields();

        try {
            int id = fields[i + 3].getInt(R.raw.class);
            rawName = fields[i + 3].getName() + ".mp4";
            Log.i("qx", "rawName=========" + rawName);
            mFileUtils = new FileUtils(MainActivity.this);
            String storageDirectory = mFileUtils.getStorageDirectory();
            copyFilesFromRaw(this, id, rawName, storageDirectory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCopy(int postion) {
        Class<R.raw> rawClass = R.raw.class;
        Field[] fields = rawClass.getDeclaredFields();

        try {
            // Position p maps to fields[p + 3]. For example, tapping item 2 copies the raw
            // resource declared in slot 5.
            int id = fields[count + 3].getInt(R.raw.class);
            rawName = fields[count + 3].getName() + ".mp4";
            Log.i("qx", "rawName=========" + rawName);
            mFileUtils = new FileUtils(MainActivity.this);
            String storageDirectory = mFileUtils.getStorageDirectory();
            copyFilesFromRaw(this, id, rawName, storageDirectory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ensures the target directory exists, then hands the opened raw stream to readInputStream,
     * which owns and closes it.
     */
    public static void copyFilesFromRaw(Activity activity, int id, String
            fileName, String path) {
        InputStream inputStream = activity.getResources().openRawResource(id);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        readInputStream(path + SEPARATOR + fileName, inputStream);
    }

    /**
     * Copies the stream to storageFile only if no file exists there yet, so a second tap reuses
     * the earlier copy. The try-with-resources closes the input stream whether or not a copy
     * happens. IO errors are logged, not rethrown.
     */
    public static void readInputStream(String storageFile, InputStream inputStream) {
        Log.i("qx", "readInputStream" + storageFile);
        File file = new File(storageFile);
        try (inputStream) {
            if (!file.exists()) {
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // A fixed buffer; the loop keeps reading until -1.
                    byte[] buffer = new byte[8192];
                    int lenght = 0;
                    while ((lenght = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, lenght);
                    }
                    fos.flush();
                }
                Log.i("qx", "存入路径" + storageFile);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
