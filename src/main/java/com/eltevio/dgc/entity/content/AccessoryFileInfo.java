package com.eltevio.dgc.entity.content;

/**
 * A file offered as an attachment: one of the download folder (file_type 0), or one kept in the
 * database after its upload (file_type 1, with the server's fileId). check is the list's
 * selection and is not stored.
 */
public class AccessoryFileInfo {
    private long id;
    private String fileName;
    private String path;
    private long fileSize;
    private int file_type;
    private long save_time;
    private String fileId;
    /**
     * transient keeps the selection out of Java and Gson serialisation, so every parsed or
     * restored file starts unchecked.
     */
    private transient boolean check;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * The setter's name differs from the field's: 0 marks a download-folder file and 1 a stored
     * upload.
     */
    public void setFileType(int fileType) {
        this.file_type = fileType;
    }

    public void setSave_time(long save_time) {
        this.save_time = save_time;
    }

    /**
     * There is no setter, so only reflective filling such as Gson sets fileId. It is null for
     * files built in code.
     */
    public String getFileId() {
        return fileId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
