package com.sylerix.netEngine.pal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写 PAL 接口
 *
 */
public interface IFile {

    /**
     * 测试此抽象路径名表示的文件是否存在。
     *
     * @return 如果此抽象路径名表示的文件存在，则返回 true；否则返回 false
     */
    boolean exists();

    /**
     * 根据此抽象路径名的路径名字符串返回文件或目录的名称。此名称是路径名名称序列中的最后一个名称。如果路径名的名称序列为空，则返回空字符串。
     *
     * @return 由此抽象路径名表示的文件或目录的名称；如果路径名的名称序列为空，则返回空字符串。
     */
    String getName();

    /**
     * 以原子方式创建由此抽象路径名命名的空目录，当且仅当该目录在创建时不存在且另一不存在的中间目录。
     *
     * @return 如果并且仅当该目录已创建时，则返回 true；否则返回 false
     */
    boolean mkdir();

    /**
     * 创建由此抽象路径名各中间目录可能不存在的目录。
     *
     * @return 如果目录已创建，包括所有必需但不存在的父目录，则返回 true；否则返回 false。
     */
    boolean mkdirs();

    /**
     * 重新命名由此抽象路径名命名的文件。
     *
     * @param newFilePath 指定新的文件路径
     * @return 如果并且仅当重新命名操作成功后，才返回 true；否则返回 false
     */
    boolean renameTo(String newFilePath);

    /**
     * 文件大小
     *
     * @return
     * @throws IOException
     */
    long getSize() throws IOException;

    /**
     * 打开输入流
     *
     * @return
     * @throws IOException
     */
    InputStream openInputStream() throws IOException;

    /**
     * 打开输出流
     *
     * @return
     * @throws IOException
     */
    OutputStream openOutputStream() throws IOException;

    /**
     * 关闭流
     *
     * @throws IOException
     */
    void close() throws IOException;

}
