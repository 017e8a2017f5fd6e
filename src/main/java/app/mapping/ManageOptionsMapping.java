/*
 * Copies the five permission flags of a thread's manage-options DTO into a ManageOptionsModel.
 */
package app.mapping;

import com.ellania.core.controller.dto.ManageOptionsResponseDto;

import telvirix.hello.core.model.feed.ManageOptionsModel;

/** Thread manage options from the server to the model. */
public final class ManageOptionsMapping {

    private ManageOptionsMapping() {
    }

    public static ManageOptionsModel toManageOptionsModel(ManageOptionsResponseDto dto) {
        // The arguments are positional and go in the order comment, delete, like, report, share.
        return new ManageOptionsModel(dto.getCanComment(), dto.getCanDelete(), dto.getCanLike(),
                dto.getCanReport(), dto.getCanShare());
    }
}
