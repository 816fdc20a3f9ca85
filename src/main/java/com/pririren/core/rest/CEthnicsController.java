/*
 * Offers read, list, paged search, create, update and delete for CEthnics data under /cEthnics,
 * and each handler is a single delegation to CEthnicsService. Results come back as NvcResponse
 * wrappers built by the service; this class adds no mapping, validation or error handling of its
 * own.
 */
package com.pririren.core.rest;

import com.pririren.core.dto.request.CEthnicsRequestDto;
import com.pririren.core.dto.request.search.CEthnicsSearchDto;
import com.pririren.core.dto.response.CEthnicsResponseDto;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CEthnicsService;

import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cEthnics")
@RequiredArgsConstructor
public class CEthnicsController {

    private final CEthnicsService cEthnicsService;

    @GetMapping("/{id}")
    public NvcResponse<CEthnicsResponseDto> getDtoById(@PathVariable UUID id) {
        return cEthnicsService.getDtoById(id);
    }

    @GetMapping
    public NvcResponse<List<CEthnicsResponseDto>> getAll() {
        return cEthnicsService.getAll();
    }

    @GetMapping("/page")
    public NvcResponse<Page<CEthnicsResponseDto>> searchBy(CEthnicsSearchDto dto) {
        // The DTO has no annotation, so Spring fills its fields from query parameters: each
        // parameter sets the DTO property of the same name. The literal /page path is also matched
        // before /{id}, so it is never taken as an id.
        return cEthnicsService.searchBy(dto);
    }

    @PostMapping
    public NvcResponse<CEthnicsResponseDto> createBy(@RequestBody CEthnicsRequestDto dto) {
        // The request body is read into CEthnicsRequestDto before this runs; a body that cannot be
        // read is rejected and the service is not called.
        return cEthnicsService.createBy(dto);
    }

    @PutMapping("/{id}")
    public NvcResponse<CEthnicsResponseDto> updateBy(@PathVariable UUID id, @RequestBody CEthnicsRequestDto dto) {
        return cEthnicsService.updateBy(id, dto);
    }

    @DeleteMapping("/{id}")
    public NvcResponse<Boolean> deleteBy(@PathVariable UUID id) {
        return cEthnicsService.deleteBy(id);
    }

}
