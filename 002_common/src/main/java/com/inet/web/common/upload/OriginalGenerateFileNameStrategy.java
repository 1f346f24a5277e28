package com.inet.web.common.upload;

import com.inet.base.service.IOService;
import com.inet.base.service.StringService;

public class OriginalGenerateFileNameStrategy extends AbstractGenerateFileNameStrategy {

    public OriginalGenerateFileNameStrategy() {
        super(null, null);
    }

    /**
     * @param prefix
     * @param suffix
     */
    public OriginalGenerateFileNameStrategy(String prefix, String suffix) {
        super(prefix, suffix);
    }

    /**
     * Generates the original file name.
     * <p>
     * will remove file path and extend name, just return file name.
     * </p>
     * 
     * @param original the original file name
     * @return concert file name according the original names.
     */
    @Override
    protected String strategy(String original) {
        // A null or empty name gives "", leaving only prefix, suffix and extension in the result.
        if (!StringService.hasLength(original)) {
            return "";
        }
        // begin
        int begin = original.lastIndexOf(IOService.FILE_SEPARATOR) + 1;
        if (begin < 0) {
            begin = 0;
        }
        // end
        int end = original.lastIndexOf('.');
        if (end < begin) {
            end = original.length();
        }

        return original.substring(begin, end);
    }

}
