/*
 * Keeps a singleton queue of vehicle entry animations, downloading each Car's zip of SVGA files
 * and unpacking it to external storage. dealEnterAnimList passes a car list to downloadSvga, which
 * queues only uids not already in downloadCarLists and runs downLoadSVGA for each newly queued
 * car. downLoadSVGA compares the car with the LitePal row that has the same uid, skips an
 * unchanged source, deletes a stale row, and then hands the file to HnDownloadFileControl. Its
 * success callback unzips the package, saves the car with its local path and notifies the
 * listener. Every path that finishes removes the car from the queue so it can be requested again.
 */
package com.peltabex.livelibrary.enteranim;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.hn.library.dblite.Car;
import com.hn.library.utils.HnFileUtils;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.RxHelper;
import com.peltabex.livelibrary.control.HnDownloadFileControl;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.litepal.LitePal;

/**
 * 进场动画下载管理器
 */

public class EnterAnimDLManager {
   public String TAG="EnterAnimManager";
   /**
    * Cars whose download is in progress. addDownloadListData skips their uids until
    * removeDownloadListData drops them after success, failure, an empty source or an exception.
    */
   public  List<Car> downloadCarLists=new ArrayList<>();
    /**
     * Single receiver of download results, replaced by each setDonwloadSvgaStateListener call;
     * every callback site checks it for null first.
     */
    public  DonwloadSvgaStateListener listener;
    /**
     * Returns the shared instance, created when SingletonHolder is first initialized, so all
     * callers share one queue and one listener.
     */
    public static EnterAnimDLManager getInstance() {
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static EnterAnimDLManager instance = new EnterAnimDLManager();
    }

    /**
     * 座驾集合处理业务
     *
     * @param context
     * @param list
     */
    public void dealEnterAnimList(Context context, ArrayList<Car> list) {
        dataMatching(context, list);
    }

    /**
     * 数据比对入口
     *
     * @param list
     */
    private void dataMatching(Context context, ArrayList<Car> list) {
        //列表不为空时开始下载
        Observable.just(list).compose(RxHelper.io_main()).subscribe(new Consumer<ArrayList<Car>>() {
            @Override
            public void accept(ArrayList<Car> carList) throws Exception {
                // A null or empty list does nothing; otherwise the whole list goes to
                // downloadSvga.
                if (carList != null && carList.size() > 0) {
                    //开始下载合适的数据加svga文件
                    downloadSvga(context, carList);
                }
            }
        });
    }

    /**
     * 下载集合对象内的svga动画资源
     *
     * @param context
     * @param list    座驾列表
     */
    public void downloadSvga(final Context context, ArrayList<Car> list) {
        // Returns without work when there is no context, since storage paths are built from it, or
        // when the list is empty.
        if (context == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        //处理下载列表，并返回需要下载的列表
        ArrayList<Car> arrayList = addDownloadListData(list);
        // arrayList holds only the cars just added to the queue, so cars already downloading are
        // not fetched twice.
        if (arrayList != null && arrayList.size() > 0) {
            // Each car is mapped through downLoadSVGA. The empty subscriber ignores the Boolean it
            // returns, and results arrive through the listener instead.
            Observable.fromIterable(arrayList).compose(RxHelper.<Car>io_main()).map(new Function<Car, Boolean>() {
                @Override
                public Boolean apply(@NonNull final Car data) throws Exception {
                    //下载zip
                    return downLoadSVGA(data, context);
                }
            }).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                }
            });
        }
    }


    /**
     * 下载svga文件
     *
     * @param data
     * @param context
     */
    public boolean downLoadSVGA(final Car data, final Context context) {
        // The uid as a string is the LitePal lookup key for the stored row.
        String uid = String.valueOf(data.getUid());
        //通过ID查询对应的数据是否存在
        Car queryModel = LitePal.where("uid=?",uid).findFirst(Car.class);
        // A car with no source URL cannot be fetched, so it leaves the queue and false is
        // returned.
        if (TextUtils.isEmpty(data.getSrc())) {
            removeDownloadListData(data);
            return false;
        }
        //判断数据是否存在，存在的话就判断zip地址是否一样
        if (queryModel!=null&&!TextUtils.isEmpty(queryModel.getSrc())) {
            // A matching URL means the files are already present. Only a changed level_name is
            // written back, and only when the stored one is non-empty; the car then leaves the
            // queue without a download.
            if (queryModel.getSrc().equals(data.getSrc())) {
                //地址相同时只更新level_name
                String levelName = queryModel.getLevel_name();
                if(!TextUtils.isEmpty(levelName)&&!levelName.equals(data.getLevel_name())){
                    ContentValues values = new ContentValues();
                    values.put("level_name", data.getLevel_name());
                    LitePal.updateAll(Car.class,values,"uid = ?", String.valueOf(data.getUid()));
                }
                removeDownloadListData(data);
                return false;
            } else {
                //说明是最新的数据 需要把老数据删除掉
                LitePal.deleteAll(Car.class,"uid=?",uid);
            }
        }
        // The download starts here. A row with a different source was deleted above, and a stored
        // row with an empty source is left as it is. Any exception while building paths or
        // starting the download removes the car from the queue, and true is still returned.
        try {
              HnLogUtils.i(TAG,"正在下载zip文件");
              String downUrl = data.getSrc();
              // Example: a source ending in a/b/car1.zip gives fileName car1.zip, zipNmae car1,
              // zipPath <external files>/zip/car1.zip and zipdir <external storage>/svga/car1. A
              // file name with no dot makes the next substring throw, and the catch below handles
              // it.
              String fileName = downUrl.substring(downUrl.lastIndexOf("/") + 1, downUrl.length());
              //zip地址路径
              String zip = context.getExternalFilesDir(null) + "/zip/";
              //zip包的解压的文件夹名称 用zip的名称
              String zipNmae = fileName.substring(0, fileName.lastIndexOf("."));
              final String zipdir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/svga/" + zipNmae;
              File isFilePath = new File(zip);
              File isSvgaFilePath = new File(zipdir);
              String zipPath = zip + fileName;
              HnLogUtils.i(TAG, "文件包下载的地址:" + downUrl);
              HnLogUtils.i(TAG, "文件包本地存储的地址:" + zipPath + "--->" + zipdir);
              // Both the zip folder and the unpack folder are created if they are missing, before
              // anything is written.
              if (!isFilePath.exists()) {
                  isFilePath.mkdirs();
              }
              if (!isSvgaFilePath.exists()) {
                  isSvgaFilePath.mkdirs();
              }
              // The download starts only if the zip folder now exists. Any old zip with the same
              // name is deleted and an empty file is created at zipPath.
              if (isFilePath.exists()) {
                  File file = new File(zipPath);
                  if (file.exists()) {
                      file.delete();
                  }
                  file.createNewFile();
                  HnLogUtils.i(TAG, "文件是否创建成功：" + file.exists());
                  // Results arrive through one of the two callbacks below, and each is re-wrapped
                  // in an Observable composed with RxHelper.io_main().
                  HnDownloadFileControl.down(downUrl, zipPath, new HnDownloadFileControl.DownStutaListener() {
                      @Override
                      public void downloadSuccess(String downUrl, final String path) {
                          //下载成功 做对应的内容更新
                          Observable.just("1").compose(RxHelper.io_main()).subscribe(new Consumer<String>() {
                              @Override
                              public void accept(String s) throws Exception {
                                  // Unzips into zipdir. A non-empty result is the name of the last
                                  // file written; it becomes the car's local path before the car
                                  // is saved as a new row. After either outcome the zip is deleted
                                  // and the car leaves the queue.
                                  File file = new File(path);
                                  String result = unZip(file.getAbsolutePath(),zipdir);
                                  if (!TextUtils.isEmpty(result)) {
                                      data.setZipDownLocalUrl(zipdir + "/" + result);
                                      data.save();
                                      HnLogUtils.i(TAG, "zip文件下载完成" + zipdir + "/" + result);
                                      //更新下载好文件的回调
                                      if(listener!=null){
                                          // isContinue is false and the extra object is null on
                                          // this path.
                                          listener.downloadGiftSuccess(false,data,null);
                                      }
                                  }else{
                                      //解压失败
                                      if(listener!=null){
                                          // Code 1 marks a failure to unpack, as opposed to the
                                          // codes passed through from the downloader.
                                          listener.downloadGiftFail(1,"解压失败",data);
                                      }
                                  }
                                  //删除zip包
                                  HnFileUtils.deleteFile(file);
                                  //移除下载数据
                                  removeDownloadListData(data);
                              }
                          });
                      }

                      @Override
                      public void downloadError(final int code, final String msg) {
                          Observable.just("1").compose(RxHelper.io_main()).subscribe(new Consumer<String>() {
                              @Override
                              public void accept(String s) throws Exception {
                                  //下载失败的回调
                                  if(listener!=null){
                                      // The downloader's code and message are forwarded unchanged,
                                      // and then the car leaves the queue.
                                      listener.downloadGiftFail(code,msg,data);
                                  }
                                  HnLogUtils.i(TAG,"zip文件下载失败:"+msg);
                                  removeDownloadListData(data);
                              }
                          });
                      }
                  });
              }
        }catch (Exception e){
            HnLogUtils.i(TAG,"下载出现异常："+e.getMessage());
            removeDownloadListData(data);
        }
        return true;
    }
    /**
     * 返回当前正在下载的Car Id集合
     * @return
     */
    public List<Integer> getCarIdList(){
        // Builds a fresh list of queued uids on each call, in queue order.
        List<Integer> list=new ArrayList<>();
        for(int i=0;i<downloadCarLists.size();i++){
            list.add(downloadCarLists.get(i).getUid());
        }
        return list;
    }
    /**
     * 解压完成 移除已经完成的下载队列数据
     *
     * @param car
     */
    public void removeDownloadListData(Car car) {
         // Each queued car whose uid matches triggers List.remove(car), which removes the first
         // element equal to car by Car.equals. A null car leaves the queue unchanged.
         if(car!=null){
             HnLogUtils.i(TAG,"移除需要下载元素之前的集合长度："+downloadCarLists.size());
             for(int i=0;i<downloadCarLists.size();i++){
                 Integer id= Integer.valueOf(downloadCarLists.get(i).getUid());
                 if(id.equals(car.getUid())){
                    //将这个ID从集合中删除掉
                     downloadCarLists.remove(car);
                 }
             }
             HnLogUtils.i(TAG,"移除需要下载元素之后的集合长度："+downloadCarLists.size());
         }
         if(downloadCarLists!=null){
             downloadCarLists.size();
         }
    }

    /**
     * 添加数据到下载列表中
     *
     * @param list
     */
    private ArrayList<Car> addDownloadListData(ArrayList<Car> list) {
        // Returns only the cars newly added to the queue.
        ArrayList<Car> carArrayList=new ArrayList<>();
        HnLogUtils.i(TAG,"添加元素之前的下载列表长度:"+downloadCarLists.size());
        // getCarIdList is rebuilt for every element, so a uid repeated within the input is queued
        // once. Example: with queued uids [7] and input uids [5, 5, 7], one car with uid 5 is
        // queued and returned alone.
        for(int i=0;i<list.size();i++){
            Integer carId = list.get(i).getUid();
             //判断是否包含当前Id
            if(!getCarIdList().contains(carId)){
                   downloadCarLists.add(list.get(i));
                   carArrayList.add(list.get(i));
             }
        }
        HnLogUtils.i(TAG,"添加元素之后的下载列表长度:"+downloadCarLists.size());
        return carArrayList;
    }
    /**
     * 添加数据到下载列表中
     *
     * @param car
     */
    private ArrayList<Car> addDownloadListData(Car car) {
        // The returned list always holds the given car, whether or not its uid was already queued.
        ArrayList<Car> carArrayList=new ArrayList<>();
        List<Integer> carIdList=getCarIdList();
        HnLogUtils.i(TAG,"添加元素之前的下载列表长度:"+downloadCarLists.size());
        Integer carId = car.getUid();
        //判断是否包含当前Id
        if(!carIdList.contains(carId)){
            downloadCarLists.add(car);
        }
        carArrayList.add(car);
        HnLogUtils.i(TAG,"添加元素之后的下载列表长度:"+downloadCarLists.size());
        return carArrayList;
    }
    /**
     * 查询Svga动画文件列表
     */
    public ArrayList<Car> quaryListFromDB(Context context) {
        //查询全部svga数据
        return (ArrayList<Car>) LitePal.findAll(Car.class);
    }
    /**
     * 设置下载的监听事件
     * @param listener
     */
    public void setDonwloadSvgaStateListener(DonwloadSvgaStateListener listener){
           this.listener=listener;
    }
    /**
     * @param zipPath     传入的文件路径
     * @param descDir     要解压到的文件目录的路径
     * @return 解压缩后最后一个条目的名称，失败时为空字符串
     */
    private String unZip(String zipPath, String descDir) {
        // file stays empty unless an entry is written. A zip with no file entries, or one whose
        // entries all fail, yields an empty string, which the caller treats as a failure to
        // unpack.
        String file="";
        ZipInputStream zin = null;
        try {
            //根据ZIP文件创建ZipInputStream对象
            InputStream inputStream = new FileInputStream(zipPath);
            zin = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry entry;
            // Entries are read in stream order and each written file overwrites file, so the last
            // written name is returned. Example: entries dir/, dir/a.svga and dir/b.svga return
            // dir/b.svga, and the caller stores zipdir/dir/b.svga.
            while ((entry = zin.getNextEntry()) != null) {//当读取到的ZipEntry不为空的时候执行以下操作
                BufferedOutputStream out = null;
                try {
                    HnLogUtils.i("Unzip: ", "=" + entry);

                    byte[] buffer = new byte[4096];
                    int realLength;
                    String name = entry.getName();
                    //根据entry名称，和其路径，创建所要创建的对应文件
                    File unzipFile = new File(descDir, name);
                    // An entry whose canonical path does not start with the canonical descDir plus
                    // a separator would land outside descDir, so it is skipped.
                    String destDirPath = new File(descDir).getCanonicalPath() + File.separator;
                    if (!unzipFile.getCanonicalPath().startsWith(destDirPath)) {
                        continue;
                    }
                    // Directory entries only create folders and leave the returned name unchanged.
                    if (entry.isDirectory()) {
                        unzipFile.mkdirs();
                        continue;
                    }
                    // Parent folders are created for file entries that arrive before their
                    // directory entry, or that have none.
                    File parentDir = unzipFile.getParentFile();
                    if (parentDir!=null&&!parentDir.exists()) {
                        parentDir.mkdirs();
                    }
                    OutputStream outputStream = new FileOutputStream(unzipFile);
                    out = new BufferedOutputStream(outputStream, 4096);
                    // Copies the current entry in 4096-byte chunks; read returns -1 at the end of
                    // this entry, not at the end of the whole zip.
                    while ((realLength = zin.read(buffer, 0, 4096)) != -1) {
                        out.write(buffer, 0, realLength);
                    }
                    out.flush();
                    out.close();
                    //获取ZIP文件里entry的名字
                    file=name;
                } catch (Exception e) {
                    // A failing entry is logged and skipped, so the name from the previous
                    // successful entry is kept; closeQuietly still releases its stream.
                    e.printStackTrace();
                } finally {
                    HnFileUtils.closeQuietly(out);
                }
            }
            zin.close();
        } catch (Exception e) {
           // An error opening or walking the zip returns an empty string, and the finally block
           // still closes zin.
           HnLogUtils.i(TAG,"解压失败:"+e.getMessage());
           return "";
        } finally {
            HnFileUtils.closeQuietly(zin);
        }
        return file;
    }
    /**
     * 查询自定义表中所有数据的id
     */
    public List<Integer> queryAllCarId() {
        // Returns the uid of every stored Car row, logging each row as it goes.
        List<Integer> list=new ArrayList<>();
        List<Car> carList = LitePal.findAll(Car.class);
        for (Car car : carList) {
            //遍历取出全部数据的id
            HnLogUtils.e(car.toString());
            list.add(car.getUid());
        }
        return list;
    }

}
